package com.zennolio.gamesdk.net.model;

public class SyToutiaoGetOrderBean {
}
