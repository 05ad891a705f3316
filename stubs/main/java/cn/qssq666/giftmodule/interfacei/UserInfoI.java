// Replacement for the gift bar library's sender interface: who sent the gift.
package cn.qssq666.giftmodule.interfacei;

public interface UserInfoI {

    String getUserId();

    String getName();

    String getPortraitUri();
}
