package com.draravel.edit.activity;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dropbox.client2.DropboxAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudAccount;
import unnamed.DatabaseHelper;
import unnamed.DrawableRes;
import unnamed.DropboxAuthTask;
import unnamed.AccountStore;
import unnamed.FileUtils;
import unnamed.GoogleDriveAuthTask;
import unnamed.LayoutIds;
import unnamed.LoadCallback;
import unnamed.SkyDriveAuthClient;
import unnamed.StorageEntryItem;
import unnamed.StorageItemAdapter;
import unnamed.StorageItemInfo;
import unnamed.StorageMenuListener;
import unnamed.StringRes;
import unnamed.ThemedActivity;
import unnamed.ViewIds;

/**
 * Storage manager: lists the local storage locations and the saved network accounts, adds and
 * edits accounts, and returns the picked location to the caller as the extra "path".
 */
public class StorageActivity extends ThemedActivity implements LoadCallback {

    private DatabaseHelper databaseHelper;
    private AccountStore accountStore;
    private StorageItemAdapter adapter;
    private boolean googleDriveAvailable;
    private String googleAccountName;
    private boolean dropboxAuthPending;
    private DropboxAPI dropboxApi;
    private SkyDriveAuthClient oneDriveClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.storage);

        databaseHelper = new DatabaseHelper(this);
        accountStore = new AccountStore(databaseHelper);

        // Drive signs in with a Google account of the device.
        for (AuthenticatorDescription type : AccountManager.get(this).getAuthenticatorTypes()) {
            if ("com.google".equals(type.type)) {
                googleDriveAvailable = true;
            }
        }

        RecyclerView list = (RecyclerView) findViewById(ViewIds.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StorageItemAdapter(this, getStorageItems());
        list.setAdapter(adapter);

        findViewById(ViewIds.fab).setOnClickListener(new StorageMenuListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the Dropbox sign-in: finish it and add the account.
        if (dropboxAuthPending) {
            dropboxAuthPending = false;
            new DropboxAuthTask(this, this, false).execute(new Void[0]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7: the Google account chosen for Drive; 8: its consent given, so the token is asked again.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            googleAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        }
        if ((requestCode == 7 || requestCode == 8) && resultCode == RESULT_OK) {
            new GoogleDriveAuthTask(this, this, false).execute(new Void[0]);
        }
    }

    @Override
    protected void onDestroy() {
        databaseHelper.close();
        super.onDestroy();
    }

    /**
     * Internal storage, the SD card if there is one, then the saved accounts in their sort order.
     */
    private List getStorageItems() {
        List items = new ArrayList();
        items.add(new StorageItemInfo(this, Environment.getExternalStorageDirectory().getPath(),
                StringRes.internal_storage, DrawableRes.ic_phone_24dp));
        String path = FileUtils.getExternalPath(this);
        if (path != null) {
            items.add(new StorageItemInfo(this, path, StringRes.sd_card, DrawableRes.ic_sd_24dp));
        }
        for (Object account : accountStore.getAll()) {
            items.add(new StorageEntryItem(this, (CloudAccount) account));
        }
        return items;
    }

    /**
     * Saves a new or edited account and shows the list again.
     */
    public void addAccount(CloudAccount account) {
        accountStore.save(account);
        adapter.setItems(getStorageItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaded(CloudAccount account) {
        addAccount(account);
    }

    public static boolean isGoogleDriveAvailable(StorageActivity activity) {
        return activity.googleDriveAvailable;
    }

    public static String getGoogleAccountName(StorageActivity activity) {
        return activity.googleAccountName;
    }

    public static void setDropboxApi(StorageActivity activity, DropboxAPI api) {
        activity.dropboxApi = api;
    }

    public static DropboxAPI getDropboxApi(StorageActivity activity) {
        return activity.dropboxApi;
    }

    public static void setOneDriveClient(StorageActivity activity, SkyDriveAuthClient client) {
        activity.oneDriveClient = client;
    }

    public static SkyDriveAuthClient getOneDriveClient(StorageActivity activity) {
        return activity.oneDriveClient;
    }

    public static void setDropboxAuthPending(StorageActivity activity, boolean pending) {
        activity.dropboxAuthPending = pending;
    }

    public static AccountStore getAccountStore(StorageActivity activity) {
        return activity.accountStore;
    }

    public static StorageItemAdapter getAdapter(StorageActivity activity) {
        return activity.adapter;
    }

    public static List getStorageItems(StorageActivity activity) {
        return activity.getStorageItems();
    }
}
