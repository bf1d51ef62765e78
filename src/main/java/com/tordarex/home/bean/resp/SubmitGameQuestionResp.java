package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;

public class SubmitGameQuestionResp extends BaseResp {
}
