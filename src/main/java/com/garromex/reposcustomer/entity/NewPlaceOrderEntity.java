package com.garromex.reposcustomer.entity;

/**
 * Reply to placing an order. Only the shared "error" object is parsed; the caller reads the HTTP
 * status code and nothing from the body.
 */
public class NewPlaceOrderEntity extends BaseResponse {
}
