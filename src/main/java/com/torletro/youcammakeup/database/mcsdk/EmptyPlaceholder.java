/*
 * Declares a package-private class that has no fields or methods.
 */
package com.torletro.youcammakeup.database.mcsdk;

class EmptyPlaceholder
{
}
