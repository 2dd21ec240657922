/*
 * Plain holder for a set of country settings, each kept as a String with one getter and one
 * setter. Nothing is parsed, checked or defaulted, so every field is null until its setter runs,
 * and any text, even non-numeric text, is stored exactly as given.
 */
package www.ginlong.ac_coupled_android.bean;

/**
 *  自定义国家参数：过压/欠压、过频/欠频及其延时（两段），上电与故障
 */
public class CustomCountryBean {

    /**
     * First set: each limit field is followed by its delay field, and the getters and setters
     * below repeat that order.
     */
    private String guoya;
    private String guoyayanshi;
    private String qianya;
    private String qianyayanshi;
    private String guopin;
    private String guopinyanshi;
    private String qianpin;
    private String qianpinyanshi;
    /**
     * Second set, with the same eight fields as the first and each name ending in 2; the two sets
     * are separate, and setting one never changes the other.
     */
    private String guoya2;
    private String guoyayanshi2;
    private String qianya2;
    private String qianyayanshi2;
    private String guopin2;
    private String guopinyanshi2;
    private String qianpin2;
    private String qianpinyanshi2;
    /**
     * Two single fields outside both sets, stored the same way as all the others.
     */
    private String shangdian;
    private String guzhang;

    /**
     * Getters return the stored reference as is, so a caller gets null for a field never set and
     * must convert the text itself before comparing numbers.
     */
    public String getGuoya() {
        return guoya;
    }

    public void setGuoya(String guoya) {
        this.guoya = guoya;
    }

    public String getGuoyayanshi() {
        return guoyayanshi;
    }

    public void setGuoyayanshi(String guoyayanshi) {
        this.guoyayanshi = guoyayanshi;
    }

    public String getQianya() {
        return qianya;
    }

    public void setQianya(String qianya) {
        this.qianya = qianya;
    }

    public String getQianyayanshi() {
        return qianyayanshi;
    }

    public void setQianyayanshi(String qianyayanshi) {
        this.qianyayanshi = qianyayanshi;
    }

    public String getGuopin() {
        return guopin;
    }

    public void setGuopin(String guopin) {
        this.guopin = guopin;
    }

    public String getGuopinyanshi() {
        return guopinyanshi;
    }

    public void setGuopinyanshi(String guopinyanshi) {
        this.guopinyanshi = guopinyanshi;
    }

    public String getQianpin() {
        return qianpin;
    }

    public void setQianpin(String qianpin) {
        this.qianpin = qianpin;
    }

    public String getQianpinyanshi() {
        return qianpinyanshi;
    }

    public void setQianpinyanshi(String qianpinyanshi) {
        this.qianpinyanshi = qianpinyanshi;
    }

    public String getGuoya2() {
        return guoya2;
    }

    public void setGuoya2(String guoya2) {
        this.guoya2 = guoya2;
    }

    public String getGuoyayanshi2() {
        return guoyayanshi2;
    }

    public void setGuoyayanshi2(String guoyayanshi2) {
        this.guoyayanshi2 = guoyayanshi2;
    }

    public String getQianya2() {
        return qianya2;
    }

    public void setQianya2(String qianya2) {
        this.qianya2 = qianya2;
    }

    public String getQianyayanshi2() {
        return qianyayanshi2;
    }

    public void setQianyayanshi2(String qianyayanshi2) {
        this.qianyayanshi2 = qianyayanshi2;
    }

    public String getGuopin2() {
        return guopin2;
    }

    public void setGuopin2(String guopin2) {
        this.guopin2 = guopin2;
    }

    public String getGuopinyanshi2() {
        return guopinyanshi2;
    }

    public void setGuopinyanshi2(String guopinyanshi2) {
        this.guopinyanshi2 = guopinyanshi2;
    }

    public String getQianpin2() {
        return qianpin2;
    }

    public void setQianpin2(String qianpin2) {
        this.qianpin2 = qianpin2;
    }

    public String getQianpinyanshi2() {
        return qianpinyanshi2;
    }

    public void setQianpinyanshi2(String qianpinyanshi2) {
        this.qianpinyanshi2 = qianpinyanshi2;
    }

    public String getShangdian() {
        return shangdian;
    }

    public void setShangdian(String shangdian) {
        this.shangdian = shangdian;
    }

    public String getGuzhang() {
        return guzhang;
    }

    public void setGuzhang(String guzhang) {
        this.guzhang = guzhang;
    }
}
