package com.garromex.reposcustomer.entity;

/**
 * Has no fields, so Gson fills nothing into it. It only serves as a callback type argument.
 */
public class ServerResponse {
}
