/*
 * Declares an empty public class that has no fields, methods or behavior of its own.
 */
package com.o3.o3wallet;

public class DataBindingTriggerClass {
}
