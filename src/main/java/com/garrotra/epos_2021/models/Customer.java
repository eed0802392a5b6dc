/*
 * Room table of customers; id is set by the caller, not generated.
 */
package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Customer {
    @PrimaryKey
    public int id;
    public String name;
    public String mobile;
}
