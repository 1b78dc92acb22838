/*
 * A single lazily created holder for state that several SDK parts share in memory; HttpUtils reads
 * the user, the role and the statistic from here when it builds requests.
 */
package com.a602.game602sdk.utils;

import com.a602.game602sdk.bean.RoleInfo;
import com.a602.game602sdk.bean.Statistic;
import com.a602.game602sdk.bean.UserInfor;

/**
 * 保存SDK运行中的数据：启动统计、登录用户、角色信息
 */
public class ToolsBeanUtils {

    private static ToolsBeanUtils toolsBeanUtils;
    /**
     * Sent as the exit report by HttpUtils.postAppExit.
     */
    private Statistic statistic;
    /**
     * Set by HttpUtils.saveLogin; while it is null, HttpUtils.userMap returns an empty map.
     */
    private UserInfor gameUserBean;
    /**
     * Read by HttpUtils.postRoleInfor, which needs it to be set first.
     */
    private RoleInfo roleInfo;

    private ToolsBeanUtils() {
    }

    public static ToolsBeanUtils getIntence() {
        if (toolsBeanUtils == null) {
            toolsBeanUtils = new ToolsBeanUtils();
        }
        return toolsBeanUtils;
    }

    /**
     * SDK结果广播的action
     */
    public String getCastName() {
        return "com.a602.game602sdk.action.RESULT";
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public void setStatistic(Statistic statistic) {
        this.statistic = statistic;
    }

    public UserInfor getGameUserBean() {
        return gameUserBean;
    }

    public void setGameUserBean(UserInfor gameUserBean) {
        this.gameUserBean = gameUserBean;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
