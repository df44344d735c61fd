/*
 * Has no fields or methods, so an instance carries no data beyond its type.
 */
package com.galnerex.wisdom.mall.bean;

public class FragmentEvent {
}
