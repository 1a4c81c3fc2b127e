/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package cn.melrolin.tfblue;

@SuppressWarnings("WeakerAccess")
public class DataBindingTriggerClass {
}
