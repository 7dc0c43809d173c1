/*
 * Unchecked exception for a missing authorization; it reports AUTHORIZATION_FAILED through
 * ErrorCodeSupplier.
 */
package com.renvivel.mcsdk;

class MakeupLib$1NoAuthorizationException extends RuntimeException implements com.renvivel.mcsdk.internal.ErrorCodeSupplier { @Override public ErrorCode getErrorCode() {return ErrorCode.AUTHORIZATION_FAILED;}}
