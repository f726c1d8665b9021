package com.chat.model;

import cn.jiguang.imui.commons.models.IUser;

/**
 * Immutable user for the IMUI list; getId returns the uid given first to the constructor.
 */
public class UserModel implements IUser{

    private String name ;
    private String uid ;
    private String avator ;

    /**
     * Argument order is uid, name, avatar, which differs from the field order.
     */
    public UserModel (String uid ,String name,String avator ){
        this.name = name ;
        this.uid = uid ;
        this.avator = avator ;
    }

    @Override
    public String getId() {
        return uid;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public String getAvatarFilePath() {
        return avator;
    }
}
