package com.pelterel.fd.codec.bean.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelterel.account.net.beans.User;
import com.pelterel.account.net.beans.req.GetSdkAdResp;
import com.pelterel.account.net.beans.req.RegistReq;
import com.pelterel.fd.codec.bean.UserAgent;
import com.pelterel.fd.codec.bean.tlv.decode.decoders.BeanTLVDecoder;
import com.pelterel.fd.codec.bean.tlv.encode.encoders.BeanTLVEncoder;
import com.pelterel.fd.util.ByteUtils;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class TLVCodecTest {
    private final BeanTLVEncoder encoder = new BeanTLVEncoder();
    private final BeanTLVDecoder decoder = new BeanTLVDecoder();

    private byte[] encode(Object bean) {
        return ByteUtils.union(encoder.encode(bean, encoder.getEncodeContextFactory().createEncodeContext(bean.getClass(), null)));
    }

    private Object decode(byte[] bytes, Class<?> cls) throws Exception {
        return decoder.decode(bytes.length, bytes, decoder.getDecodeContextFactory().createDecodeContext(cls, null));
    }

    private static byte[] tlv(int tag, byte[] value) {
        return ByteBuffer.allocate(8 + value.length).putInt(tag).putInt(value.length).put(value).array();
    }

    @Test
    public void requestDecodesBackToTheSameBean() throws Exception {
        User user = new User();
        user.setUsername("玩家01");
        user.setPassword("hash");
        RegistReq req = new RegistReq();
        req.setRegistType((short) 2);
        req.setUser(user);
        req.setGameCode("G100");
        req.setUsercode("u42");
        UserAgent ua = new UserAgent();
        ua.setApkverInt(62008);
        ua.setImei("860000");
        req.setUserAgent(ua);

        byte[] bytes = encode(req);
        assertArrayEquals(bytes, encode(decode(bytes, RegistReq.class)));
    }

    @Test
    public void responseListIsReadAndUnknownTagSkipped() throws Exception {
        byte[] ad = ByteUtils.union(Arrays.asList(tlv(20111065, new byte[] { 1 }),
                tlv(20111066, "http://img/1.png".getBytes(StandardCharsets.UTF_8))));
        byte[] list = ByteBuffer.allocate(4 + ad.length).putInt(ad.length).put(ad).array();
        byte[] bytes = ByteUtils.union(Arrays.asList(tlv(99999999, new byte[] { 7, 7, 7 }),
                tlv(20100101, ByteBuffer.allocate(4).putInt(200).array()), tlv(20200601, list)));

        GetSdkAdResp resp = (GetSdkAdResp) decode(bytes, GetSdkAdResp.class);
        assertEquals(Integer.valueOf(200), resp.getResponseCode());
        assertEquals(1, resp.getSdkAdList().size());
        assertEquals(Byte.valueOf((byte) 1), resp.getSdkAdList().get(0).getSdkAdPosition());
        assertEquals("http://img/1.png", resp.getSdkAdList().get(0).getSdkAdImgUrl1());
    }
}
