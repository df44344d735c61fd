/*
 * Declares an empty public class, ossUpload, with no fields or methods.
 */
package com.galnerex.wisdom.mall.utils;

public class ossUpload{
}
