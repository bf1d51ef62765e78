package com.zennolio.game.sdk;

import com.zennolio.game.sdk.order.DisCount;

/**
 * 支付参数
 */
public class XXPayParams {
    private String productId;
    private String productName;
    private String productDesc;
    private float price;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String orderID;
    private String extension;
    private String ntfUrl;
    private DisCount discount;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getNtfUrl() {
        return ntfUrl;
    }

    public void setNtfUrl(String ntfUrl) {
        this.ntfUrl = ntfUrl;
    }

    public DisCount getDiscount() {
        return discount;
    }

    public void setDiscount(DisCount discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        return "XXPayParams{productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", price=" + price + ", serverId=" + serverId
                + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", orderID=" + orderID + ", extension=" + extension
                + ", ntfUrl=" + ntfUrl + "}";
    }
}
