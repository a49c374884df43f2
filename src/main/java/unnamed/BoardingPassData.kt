package unnamed

import okhttp3.RequestBody

// The request body that services build and Retrofit APIs send (created from a media type and content)
typealias BoardingPassData = RequestBody
