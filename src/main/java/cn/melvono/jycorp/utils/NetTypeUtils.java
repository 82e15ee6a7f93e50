/*
 * Declares an empty class with no fields or methods.
 */
package cn.melvono.jycorp.utils;

public class NetTypeUtils {
}
