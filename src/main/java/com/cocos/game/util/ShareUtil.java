/*
 * Shares a base64 image string through the system chooser. The input is split at commas, and the
 * second segment is decoded and written to a cache file named by ShareProvider.IMAGE. The send
 * intent then points at ShareProvider.IMAGE_URI with type image/jpeg.
 */
package com.cocos.game.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class ShareUtil {




    /**
     * Synchronized, so concurrent calls cannot interleave their writes to the single shared cache
     * file.
     */
    public static synchronized void shareImage(Activity context, String base64){

        // 将字符串转换为 URI
        try {
            URI uri = new URI(ShareUtil.convertToDataURI(base64));
            System.out.println("Converted URI: " + uri);
            try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), ShareProvider.IMAGE))) {
                out.write(Base64.decode(base64.split(",")[1], Base64.DEFAULT));
            }
            Uri imgUri = ShareProvider.IMAGE_URI;
            Intent imageIntent = new Intent(Intent.ACTION_SEND);
            imageIntent.setType("image/jpeg");
            imageIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
            context.startActivity(Intent.createChooser(imageIntent, "分享图片"));
        } catch (URISyntaxException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }



    }
    private static String convertToDataURI(String base64Data) {
        return "data:" + base64Data.split(",")[0] + "," + base64Data.split(",")[1];
    }

}
