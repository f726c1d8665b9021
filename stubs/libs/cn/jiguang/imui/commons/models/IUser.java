// Stand-in for Aurora IMUI (cn.jiguang.imui) IUser, only the members the com.chat module uses.
package cn.jiguang.imui.commons.models;

public interface IUser {

    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
