/*
 * Lets other apps read one file, share.jpg in this app's cache directory, through the fixed
 * content URI in IMAGE_URI. Every openFile request opens that same file read-only, whatever URI or
 * mode is asked for, and getType always answers JPEG. Query, insert, delete and update change
 * nothing and return null or zero.
 */
package com.cocos.game.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把 ShareUtil 写到缓存目录的分享图片交给接收分享的应用读取
 */
public class ShareProvider extends ContentProvider {

    public static final String IMAGE = "share.jpg";
    public static final Uri IMAGE_URI = Uri.parse("content://com.cocos.game.share/" + IMAGE);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Throws FileNotFoundException when no image has been written to the cache yet.
        return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), IMAGE), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
