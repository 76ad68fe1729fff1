/*
 * Stores each reply as one row, either as its whole JSON text or as station id and name columns.
 * Readers rebuild objects with Gson from the row that has the smallest id. Inserts always append,
 * so the delete methods are how old rows are cleared before new data is stored. endSession calls
 * the agent, bus and role deletes together on sign-out.
 */
package com.midavel.otappcargo.service.helper.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Agent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Local store of the signed-in agent (the whole Sign-In body), its access roles (the latest
 * "access_roles" object), the stations of Search-Stations and the standing buses.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cargo.db";
    /**
     * Raising this runs onUpgrade, which drops every table and all stored data.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_AGENTS = "agents";
    private static final String TABLE_ACCESS_ROLES = "access_roles";
    private static final String TABLE_STATIONS = "stations";
    private static final String TABLE_STANDING_BUSES = "standing_buses";

    private static final String KEY_ID = "id";
    private static final String KEY_AGENT_ID = "agent_id";
    private static final String KEY_JSON = "json";
    private static final String KEY_STATION_ID = "stn_id";
    private static final String KEY_STATION_NAME = "stn_name";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The json column holds a whole object, and agent_id is stored beside it as a separate
        // column.
        db.execSQL("CREATE TABLE " + TABLE_AGENTS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_AGENT_ID + " TEXT, " + KEY_JSON + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_ACCESS_ROLES + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_AGENT_ID + " TEXT, " + KEY_JSON + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_STATIONS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_STATION_ID + " TEXT, " + KEY_STATION_NAME + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_STANDING_BUSES + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_JSON + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped rather than migrated, so an upgrade signs the agent out of local
        // data. onCreate then rebuilds the empty schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCESS_ROLES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STANDING_BUSES);
        onCreate(db);
    }

    /**
     * Stores the stations of a whole Search-Stations body (its "stations" array).
     */
    public void addStationsData(JSONObject stationResponse) {
        // A null body, or one without a "stations" array, stores nothing.
        if (stationResponse == null) {
            return;
        }
        JSONArray stations = stationResponse.optJSONArray("stations");
        if (stations == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // Entries that are not JSON objects are skipped. Rows are appended, so loading the same
        // body twice without deleteAllStations stores each station twice.
        for (int i = 0; i < stations.length(); i++) {
            JSONObject station = stations.optJSONObject(i);
            if (station == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            // optString gives "" for a missing key, so a station without an id or name is still
            // inserted.
            values.put(KEY_STATION_ID, station.optString(KEY_STATION_ID));
            values.put(KEY_STATION_NAME, station.optString(KEY_STATION_NAME));
            db.insert(TABLE_STATIONS, null, values);
        }
    }

    public int getStationCount() {
        // queryNumEntries returns a long, which is narrowed here to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_STATIONS);
    }

    /**
     * All stored station names, ordered by name.
     */
    public ArrayList<String> getStationNames() {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_STATIONS, new String[]{KEY_STATION_NAME},
                null, null, null, null, KEY_STATION_NAME + " ASC");
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    public void deleteAllStations() {
        getWritableDatabase().delete(TABLE_STATIONS, null, null);
    }

    /**
     * Stores the whole Sign-In body.
     */
    public void addAgentsInfo(JSONObject agent) {
        if (agent == null) {
            return;
        }
        // agent_id comes from the nested "access_roles" object. When that object is absent, the
        // column is null.
        JSONObject accessRoles = agent.optJSONObject("access_roles");
        ContentValues values = new ContentValues();
        values.put(KEY_AGENT_ID, accessRoles == null ? null : accessRoles.optString(KEY_AGENT_ID));
        values.put(KEY_JSON, agent.toString());
        // Appended, so a second sign-in without deleteAllAgents leaves getAgentInfo returning the
        // earlier row.
        getWritableDatabase().insert(TABLE_AGENTS, null, values);
    }

    /**
     * The stored agent with the access roles of its Sign-In body, or null when none is stored.
     */
    public Agent getAgentInfo() {
        String json = getFirstJson(TABLE_AGENTS);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, Agent.class);
    }

    public void deleteAllAgents() {
        getWritableDatabase().delete(TABLE_AGENTS, null, null);
    }

    /**
     * Stores an "access_roles" object; a null object stores nothing.
     */
    public void addAccessRoles(JSONObject accessRoles) {
        if (accessRoles == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // optString stores "" when the object has no agent_id.
        values.put(KEY_AGENT_ID, accessRoles.optString(KEY_AGENT_ID));
        values.put(KEY_JSON, accessRoles.toString());
        // Appended. getAllAccessRoles returns the row with the smallest id, so an older row wins
        // until deleteAllAccessRoles clears the table.
        getWritableDatabase().insert(TABLE_ACCESS_ROLES, null, values);
    }

    /**
     * The stored access roles, or an empty AccessRoles when none is stored.
     */
    public AccessRoles getAllAccessRoles() {
        String json = getFirstJson(TABLE_ACCESS_ROLES);
        if (json == null) {
            // An empty object rather than null, so callers always get a non-null result.
            return new AccessRoles();
        }
        return new Gson().fromJson(json, AccessRoles.class);
    }

    public void deleteAllAccessRoles() {
        getWritableDatabase().delete(TABLE_ACCESS_ROLES, null, null);
    }

    public void deleteAllStandingBuses() {
        getWritableDatabase().delete(TABLE_STANDING_BUSES, null, null);
    }

    private String getFirstJson(String table) {
        Cursor cursor = getReadableDatabase().query(table, new String[]{KEY_JSON},
                null, null, null, null, KEY_ID + " ASC", "1");
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
