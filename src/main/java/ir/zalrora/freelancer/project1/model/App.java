/*
 * Holds one catalog entry that the view holders render and act on when tapped. Each constructor
 * fills a different subset of fields and leaves the rest at Java defaults, so an App built without
 * a price reads as 0 and is shown as free. There are no setters, so the values are fixed at
 * construction.
 */
package ir.zalrora.freelancer.project1.model;

public class App {
    private String icon;
    private int mode;
    private String packageName;
    private String url;
    private String name;
    private int price;
    private float rating;

    /**
     * Differs from the next constructor only in the order of icon and mode, and both leave name
     * null.
     */
    public App(int mode, String icon,  String packageName, String url) {
        this.icon = icon;
        this.mode = mode;
        this.packageName = packageName;
        this.url = url;
    }

    public App(String icon, int mode, String packageName, String url) {
        this.icon = icon;
        this.mode = mode;
        this.packageName = packageName;
        this.url = url;
    }

    public App(String icon, String name, int price,int mode, String packageName, String url) {
        this.icon = icon;
        this.name = name;
        this.price = price;
        this.mode = mode;
        this.packageName = packageName;
        this.url = url;
    }

    /**
     * rating arrives as an int and widens into the float field, so 4 is stored as 4.0.
     */
    public App(String icon, String name, int price, int rating, int mode, String packageName, String url) {
        this.icon = icon;
        this.name = name;
        this.price = price;
        this.rating = rating;
        this.mode = mode;
        this.packageName = packageName;
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public float getRating() {
        return rating;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "App{" +
                "icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", rating=" + rating +
                '}';
    }
}
