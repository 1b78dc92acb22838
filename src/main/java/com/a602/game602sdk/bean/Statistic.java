/*
 * Launch statistics form with setters only; nothing here reads the fields back. When passed as
 * params to NetServer.getString, toForm reads each non-static field reflectively and uses the
 * field name as the form key, so promote_id and gameid go out under exactly those names. Fields
 * still null are dropped, and renaming a field renames the key sent to the server.
 */
package com.a602.game602sdk.bean;

/**
 * 启动上报的表单，每个字段是一个表单项
 */
public class Statistic {

    private String deviceToken;
    private String gameid;
    private String gameName;
    private String promote_id;
    private String game_package_id;
    private String version;
    private String package_name;
    private String androidMac;
    private String androidIMEI;
    private String androidId;
    private String dpi;
    private String resolution;
    private String ttDid;
    private String ttIid;
    private String ttSSid;
    private String suid;
    private String uid;
    private String deviceId;
    /**
     * CommonUtils.getOadi fills this field, and only when ToolsBeanUtils already holds a
     * Statistic.
     */
    private String oaid;

    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
    public void setGameid(String gameid) { this.gameid = gameid; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public void setPromote_id(String promote_id) { this.promote_id = promote_id; }
    public void setGame_package_id(String game_package_id) { this.game_package_id = game_package_id; }
    public void setVersion(String version) { this.version = version; }
    public void setPackage_name(String package_name) { this.package_name = package_name; }
    public void setAndroidMac(String androidMac) { this.androidMac = androidMac; }
    public void setAndroidIMEI(String androidIMEI) { this.androidIMEI = androidIMEI; }
    public void setAndroidId(String androidId) { this.androidId = androidId; }
    public void setDpi(String dpi) { this.dpi = dpi; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public void setTtDid(String ttDid) { this.ttDid = ttDid; }
    public void setTtIid(String ttIid) { this.ttIid = ttIid; }
    public void setTtSSid(String ttSSid) { this.ttSSid = ttSSid; }
    public void setSuid(String suid) { this.suid = suid; }
    public void setUid(String uid) { this.uid = uid; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setOaid(String oaid) { this.oaid = oaid; }
}
