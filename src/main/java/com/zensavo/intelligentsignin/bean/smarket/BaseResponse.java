/*
 * Envelope fields shared by the response types in this package that extend it: size, two
 * addressing strings, type, command, sequence, session and version, each with a plain getter and
 * setter and no checks.
 */
package com.zensavo.intelligentsignin.bean.smarket;

/**
 * Package-private, so code outside this package cannot name this type, yet it can still call these
 * public accessors through public subclasses such as LoginResponse.
 */
class BaseResponse {
    /**
     * The trailing comments show sample values only; int fields start at 0 and String fields at
     * null until a setter runs.
     */
    private int size;// 127,
    private String orn;// "19",
    private String dst;// "10000",
    private int type;// 1005,
    private String cmd;// "alive",
    private int seq;// 0,
    private String sess;// "",
    private int ver;// 0

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSess() {
        return sess;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
