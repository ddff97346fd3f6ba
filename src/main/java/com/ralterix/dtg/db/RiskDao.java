/*
 * Room DAO for the Risk table: range and exact-match queries plus reactive insert, update and
 * delete.
 */
package com.ralterix.dtg.db;

import static androidx.room.OnConflictStrategy.IGNORE;
import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

@Dao
public interface RiskDao {
    /**
     * Keeps only risks contained in the range: start at or after startDate and end at or before
     * endDate. A risk that straddles either bound is left out.
     */
    @Query("select * from Risk where end_date <= :endDate and start_date >=:startDate")
    List<Risk> getAll(Date startDate, Date endDate);

    @Query("select * from Risk where risk_type = :riskType and end_date <= :endDate and start_date >=:startDate")
    List<Risk> getTypedAll(String riskType, Date startDate, Date endDate);

    @Query("select * from Risk where end_date = :date")
    Single<Risk> get(Date date);

    @Query("select * from Risk where risk_type = :riskType and start_date =:date")
    Single<Risk> findRisk(String riskType, Date date);

    /**
     * REPLACE overwrites a row with the same uid, while insertList uses IGNORE and skips
     * conflicting rows.
     */
    @Insert(onConflict = REPLACE)
    Completable insert(Risk risk);

    @Insert(onConflict = IGNORE)
    Completable insertList(List<Risk> riskList);

    @Update
    Completable update(Risk risk);

    @Delete
    Completable delete(Risk risk);

    @Query("delete from risk")
    Completable deleteAll();
}
