/*
 * Builds the per-channel implementation class name and creates an instance by reflection,
 * returning null when any step fails.
 */
package com.zennovik.game.core;

public class ControllerImpTool {
    public static final String PACKAGE_NAME = "com.zennovik.game";
    //通过类名字符串加载类并实例化类，强制转换成所需要的类型
    public static <T> T  getClassInstance(String _className) {
        T instance= null;
        try {
            // The cast is unchecked, so a class of the wrong type fails only at the caller's
            // assignment.
            instance = (T) Class.forName(_className).newInstance();
        } catch (Exception e) {

        }
        return instance;
    }


    //获取ImpChannelInit类的路径
    public static String getSdkInitImp(String _channel){
        String channel = _channel == null?"":_channel;
        return ControllerImpTool.PACKAGE_NAME + "."+channel.toLowerCase()+".ImpChannelInit";
    }
}
