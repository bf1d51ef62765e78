package com.pelterel.jolopay.utils;

/** The pay part's name for the date helpers of {@link com.tordarex.home.utils.JoloDateUtils}. */
public class JoloDateUtils extends com.tordarex.home.utils.JoloDateUtils {
}
