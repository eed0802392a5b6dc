/*
 * Room schema, version 1, with Customer and CallLogs tables and one DAO each, looked up by mobile
 * and by number respectively.
 */
package com.garrotra.epos_2021.database;

import androidx.room.*;

import com.garrotra.epos_2021.models.CallLogs;
import com.garrotra.epos_2021.models.Customer;

@Database(entities = {Customer.class, CallLogs.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    public abstract CustomerDao customerDao();

    public abstract CallLogsDao calllogDao();

    @Dao
    public interface CustomerDao {
        /**
         * Returns null when no customer has that mobile.
         */
        @Query("SELECT * FROM Customer WHERE mobile = :mobile")
        Customer find(String mobile);
    }

    @Dao
    public interface CallLogsDao {
        @Query("SELECT * FROM CallLogs WHERE number = :number")
        CallLogs selectByNumber(String number);

        @Insert
        long insert(CallLogs callLogs);

        /**
         * Matches the row by its primary key _id and returns the count of rows changed.
         */
        @Update
        int update(CallLogs callLogs);
    }
}
