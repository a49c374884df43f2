package com.ba.mobile.connect.framework;

import java.util.List;
import java.util.Map;

import unnamed.R_string;

/**
 * The add-booking request in this framework's form. The request's namespaces, wrappers and body
 * (with its mobile header) are those of com.ba.mobile.connect.messagefactory.AddBookingMessageFactory,
 * the later framework's factory for the same service.
 */
public class AddBookingMessageFactory extends ServerMessageFactoryImpl
{
    private final com.ba.mobile.connect.messagefactory.AddBookingMessageFactory request =
            new com.ba.mobile.connect.messagefactory.AddBookingMessageFactory();

    @Override
    public String createRequestDataElements(Map<String, Object> requestParams)
    {
        return request.buildBody(requestParams);
    }

    @Override
    public Map<String, String> getSoapEnvelopeXmlnsItems()
    {
        return request.createSoapEnvelopeXmlnsItems();
    }

    @Override
    public List<String[]> getBodyOuterItems()
    {
        return request.createBodyOuterItems();
    }

    @Override
    public boolean useMobileHeaderInRequest()
    {
        return false;
    }

    @Override
    public int getServerRequestErrorTitle()
    {
        return R_string.mbk_addbook_err_general_title;
    }

    @Override
    public int getServerRequestErrorMessage()
    {
        return R_string.mbk_addbook_err_general_message;
    }
}
