/*
 * Groups sign-up values as package-private strings with no accessors, so only code in the same
 * package can read or set them.
 */
package com.garromex.reposcustomer.entity;

public class SignupEntity {

    String firstName;
    String lastName;
    String mobile;
    String companyName;
    String email;
    String address;
    String city;
    String state;
    String pincode;
    String stationaryLatitude;
    String stationaryLongitutde;
    String userName;
    String password;
}
