/*
 * Declares an empty class in the adapter package, with no fields or methods.
 */
package com.drabeto.learncenter.adapter;

public class YgtRecordAdapter{
}
