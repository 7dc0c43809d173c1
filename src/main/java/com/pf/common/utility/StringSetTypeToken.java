package com.pf.common.utility;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * The Gson type of a stored string set.
 */
final class StringSetTypeToken extends TypeToken<Set<String>> {
}
