// Replacement for the gift bar library's gift model: id, image and title of a gift.
package cn.qssq666.giftmodule.bean;

public class GiftDemoModel {

    private int id;
    private String image;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
