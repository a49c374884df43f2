package com.ba.mobile.selling.passengerdetails.data.network.response

/**
 * The group a travel companion belongs to in the customer's details. The app keeps it with the
 * companion and reads none of its fields.
 */
class Group
