package com.cocos.game.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.net.URI;
import java.net.URISyntaxException;

public class ShareUtil {




    public static synchronized void shareImage(Activity context, String base64){

        // 将字符串转换为 URI
        try {
            URI uri = new URI(ShareUtil.convertToDataURI(base64));
            System.out.println("Converted URI: " + uri);
            Uri imgUri = Uri.parse(uri.toString());
            Intent imageIntent = new Intent(Intent.ACTION_SEND);
            imageIntent.setType("image/jpeg");
            imageIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
            context.startActivity(Intent.createChooser(imageIntent, "分享图片"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }



    }
    private static String convertToDataURI(String base64Data) {
        return "data:" + base64Data.split(",")[0] + "," + base64Data.split(",")[1];
    }

}
