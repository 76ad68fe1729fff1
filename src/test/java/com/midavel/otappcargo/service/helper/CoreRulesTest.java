/*
 * Runs the helper rules of the app under Robolectric with no server: digest formatting, the login
 * hash chain, preference defaults and key uniqueness, how DBHelper stores and returns the agent
 * and the stations, and how an Agent survives a Parcel. Each test stands alone and uses only the
 * Robolectric application from Harness.app(), so stored preferences and database rows start empty
 * for every test.
 */
package com.midavel.otappcargo.service.helper;

import static com.midavel.otappcargo.Harness.app;
import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.gson.Gson;
import com.midavel.otappcargo.service.helper.AppConstants.Keys;
import com.midavel.otappcargo.service.helper.AppConstants.Preferences;
import com.midavel.otappcargo.service.helper.AppConstants.SHA;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.AccessRoles;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.service.model.StationResponse;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void digestsAreLowercaseHex() throws Exception {
        // 0x01 in the MD5 checks that every byte keeps two digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SHA.MD5("abc"));
        // The SHA-512 check is one 128-digit lowercase hex string split across two literals.
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", SHA.SHA512("abc"));
    }

    @Test
    public void loginHashChainIsStableAndDiffersByAuthNumber() throws Exception {
        // The chain LoginViewModel builds for its key, for every auth number it may draw.
        Set<String> keys = new HashSet<>();
        // Two hundred draws give a rough check that getAuthKey stays within 1 to 9; a draw outside
        // fails with its number in the message.
        for (int i = 0; i < 200; i++) {
            int auth = AppConstants.getAuthKey();
            assertTrue("auth number " + auth, auth >= 1 && auth <= 9);
        }
        // Builds the key for each auth number from 1 to 9 twice to show it is deterministic. The
        // pattern requires at least 32 lowercase hex digits, and a set of size 9 shows that no two
        // auth numbers share a key.
        for (int auth = 1; auth <= 9; auth++) {
            String key = SHA.calculateHash(auth, SHA.MD5(SHA.SHA512("1l0g!n")));
            assertEquals(key, SHA.calculateHash(auth, SHA.MD5(SHA.SHA512("1l0g!n"))));
            assertTrue(key, key.matches("[0-9a-f]{32,}"));
            keys.add(key);
        }
        assertEquals(9, keys.size());
    }

    @Test
    public void preferencesDefaultAsTheCallersNeed() throws Exception {
        // An unset string key reads back as "", and storing null also reads back as "", so callers
        // can test for emptiness without a null check.
        assertEquals("", Preferences.getStringPreference(app(), Keys.LOGIN_HISTORY));
        Preferences.setStringPreferences(app(), Keys.LOGIN_USERNAME, "agent01");
        assertEquals("agent01", Preferences.getStringPreference(app(), Keys.LOGIN_USERNAME));
        Preferences.setStringPreferences(app(), Keys.LOGIN_USERNAME, null);
        assertEquals("", Preferences.getStringPreference(app(), Keys.LOGIN_USERNAME));

        // Nothing is stored under LOGIN_STATUS yet, so each call returns the default it was given:
        // true, then false.
        assertTrue(Preferences.getBooleanPreference(app(), Keys.LOGIN_STATUS, true));
        assertFalse(Preferences.getBooleanPreference(app(), Keys.LOGIN_STATUS, false));
        Preferences.setBooleanPreferences(app(), Keys.LOGIN_STATUS, true);
        assertTrue(Preferences.getBooleanPreference(app(), Keys.LOGIN_STATUS, false));

        // One key for each value: LANGUAGE (boolean) and SELECTED_LANGUAGE (string) must not meet.
        Set<Object> keys = new HashSet<>();
        // getFields lists the public fields and get(null) reads their static values. Set.add
        // returns false on a repeat, so a shared value fails with that field's name.
        for (java.lang.reflect.Field field : Keys.class.getFields()) {
            assertTrue(field.getName(), keys.add(field.get(null)));
        }
    }

    @Test
    public void agentStoredFromASignInBodyComesBackWholeUntilDeleted() throws Exception {
        // The body uses unquoted keys and single quotes, which Gson's lenient parsing accepts. It
        // names the wallet list "wallet", read back through getWalletArrayListOLD.
        String body = "{status:200,message:'Amina Juma',comp_is_granted_cargo_sales:'1',"
                + "country_codes:[{code:'255',name:'Tanzania'}],"
                + "access_roles:{agent_id:'101',agent_username:'agent01',is_granted_cargo_ticket:'1',"
                + "wallet:[{wallet_id:'1',wallet_name:'Float',is_active:'1',pay_code:'FLOAT'}],"
                + "physical_buses:[{pb_id:'21',pb_name:'T 101 ABC'}],avail_buses:[]}}";
        // Stored as OtappCargoApiInstance.onLogin stores the reply.
        Gson gson = new Gson();
        // Parsing into Agent and serialising again means the stored JSON has the shape Agent
        // serialises to, not the shape of the raw body.
        JSONObject signIn = new JSONObject(gson.toJson(gson.fromJson(body, Agent.class)));
        DBHelper db = new DBHelper(app());
        db.addAgentsInfo(signIn);
        db.addAccessRoles(signIn.getJSONObject("access_roles"));

        Agent agent = db.getAgentInfo();
        assertEquals("Amina Juma", agent.getsMessage());
        assertEquals("1", agent.getsIsCompanyGrantedCargoSales());
        assertEquals("255", agent.getCountryCodeArrayList().get(0).toString());
        AccessRoles roles = agent.getAccessRoles();
        assertEquals("1", roles.getsIsGrantedForCargoTicket());
        assertEquals("FLOAT", roles.getWalletArrayListOLD().get(0).getsPayCode());
        assertEquals("21", roles.getPhysicalBusArrayList().get(0).getPb_id());
        assertEquals("agent01", db.getAllAccessRoles().getsAgentUsername());

        // After both deletions the agent reads back as null, but the roles come back as an object
        // whose fields are empty.
        db.deleteAllAgents();
        db.deleteAllAccessRoles();
        assertNull(db.getAgentInfo());
        // Screens read the roles without a null check.
        assertNotNull(db.getAllAccessRoles());
    }

    @Test
    public void stationsOfASearchStationsBodyAreCountedAndNamed() throws Exception {
        String body = "{status:200,stations:[{stn_id:'2',stn_name:'Morogoro'},{stn_id:'5',stn_name:'Arusha'}]}";
        Gson gson = new Gson();
        DBHelper db = new DBHelper(app());
        // Every start replaces the list, as OtappCargoApiInstance.onStation does.
        for (int i = 0; i < 2; i++) {
            db.deleteAllStations();
            db.addStationsData(new JSONObject(gson.toJson(gson.fromJson(body, StationResponse.class))));
        }
        assertEquals(2, db.getStationCount());
        // The names are compared as sets, so the order the database returns them in does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("Morogoro", "Arusha")), new HashSet<>(db.getStationNames()));
    }

    @Test
    public void walletsOfASignInReplyKeepTheirFlagsThroughAParcel() {
        // The login screen hands the agent to the cargo screen as an Intent extra, which a device
        // passes through a Parcel.
        String body = "{status:200,access_roles:{agent_id:'101',wallets:[{wallet_id:'1',wallet_name:'Float',"
                + "is_active:'1',pay_code:'FLOAT',is_standing_active:'1',accept_pay_phone:'0',show_at_cnf_reserve_hold:'1'}]}}";
        Parcel parcel = Parcel.obtain();
        new Gson().fromJson(body, Agent.class).writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, createFromParcel would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        AccessRoles roles = Agent.CREATOR.createFromParcel(parcel).getAccessRoles();
        parcel.recycle();
        // show_at_cnf_reserve_hold comes back through getsIsConfirmHoldActive. The '1' and '0'
        // flags differ, so a swap between them would fail.
        assertEquals("1", roles.getWalletArrayList().get(0).getsIsConfirmHoldActive());
        assertEquals("0", roles.getWalletArrayList().get(0).getsAcceptPayPhone());
        assertEquals("101", roles.getsAgentId());
    }
}
