// Replacement for the gift bar library's gift model: image and title of a gift (the id it is given is not kept; nothing reads it).
package cn.qssq666.giftmodule.bean;

public class GiftDemoModel {

    private String image;
    private String title;

    public void setId(int id) {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
