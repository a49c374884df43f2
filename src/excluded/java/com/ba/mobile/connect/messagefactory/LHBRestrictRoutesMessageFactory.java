package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.parser.LHBRestrictRoutesParser;
import com.ba.mobile.enums.ServerCallMethodEnum;

import java.util.Map;

import unnamed.AppInfo;
import unnamed.Logger;

public class LHBRestrictRoutesMessageFactory extends ServerMessageFactoryImpl {

    /**
     * Sent as GET, so buildRequest supplies an empty body. The response is parsed by
     * LHBRestrictRoutesParser.
     */
    @Override
    public ServerCallMethodEnum getServerCallMethod() {
        return ServerCallMethodEnum.GET;
    }

    @Override
    public int getRequestHeaderResId() {
        return -1;
    }

    @Override
    public int getRequestResId() {
        return -1;
    }

    @Override
    public String buildRequest(Map<String, Object> map) {
        return "";
    }

    @Override
    public FirstJsonElement getJsonFirstElement() {
        if (AppInfo.isDebugModeEnabled()) {
            Logger.d("LHBRestrictRoutesMessageFactory: getJsonFirstElement");
        }

        return new LHBRestrictRoutesParser();
    }
}
