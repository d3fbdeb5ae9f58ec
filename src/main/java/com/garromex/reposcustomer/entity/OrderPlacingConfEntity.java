/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.garromex.reposcustomer.entity;

public class OrderPlacingConfEntity {
}
