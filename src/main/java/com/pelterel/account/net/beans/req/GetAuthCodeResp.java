package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseResp;

public class GetAuthCodeResp extends BaseResp {
}
