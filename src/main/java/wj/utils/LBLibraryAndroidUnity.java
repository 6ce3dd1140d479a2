/*
 * Declares an empty public class that has only the implicit default constructor.
 */
package wj.utils;

public class LBLibraryAndroidUnity {
}
