/*
 * Room row for a call: _id is generated on insert, while customer is kept off the table.
 */
package com.garrotra.epos_2021.models;

import androidx.room.*;

@Entity
public class CallLogs {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int id, customer_id, device_id;
    public String customer_name, number, status;
    @Ignore
    public Customer customer;
}
