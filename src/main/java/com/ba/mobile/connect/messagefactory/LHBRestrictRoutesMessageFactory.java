/*
 * Sets up a GET request with an empty body, whose JSON reply is parsed by LHBRestrictRoutesParser.
 * The creation of that parser is logged only when debug mode is on.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.parser.LHBRestrictRoutesParser;
import com.ba.mobile.enums.ServerCallMethodEnum;

import java.util.Map;

import unnamed.AppInfo;
import unnamed.Logger;

public class LHBRestrictRoutesMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public ServerCallMethodEnum getMethod() {
        return ServerCallMethodEnum.GET;
    }

    public int getRequestHeaderResId() {
        return -1;
    }

    public int getRequestResId() {
        return -1;
    }

    @Override
    public String buildBody(Map<String, Object> map) {
        // The map is ignored, so the body is empty on every call.
        return "";
    }

    @Override
    public FirstJsonElement createJsonElement() {
        if (AppInfo.isDebugModeEnabled()) {
            Logger.d("LHBRestrictRoutesMessageFactory: getJsonFirstElement");
        }

        return new LHBRestrictRoutesParser();
    }
}
