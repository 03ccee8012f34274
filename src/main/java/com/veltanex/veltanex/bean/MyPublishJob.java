/*
 * Declares an empty class with no fields or methods beyond the implicit default constructor.
 */
package com.veltanex.veltanex.bean;

public class MyPublishJob {
}
