package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * The SOAP answer of the non-exec boarding pass service (WSAuthenticateAndIssueNonExecBoardingPassV1), as XStream
 * reads it: envelope, body, the service's response element and its result. A result that carries a WSError is an
 * error; otherwise the boarding pass details in the result make the pass.
 */
@XStreamAlias("env:Envelope")
class ApiResponse(
    @field:XStreamAlias("env:Body")
    val body: Body
) {
    /** The pass this response issues: eligible when the result carries boarding pass details. */
    val boardingPass: BoardingPass
        get() = body.response.result.boardingPassDetails.let { details ->
            BoardingPass(
                ineligibleReason = null,
                isBoardingPassEligible = details != null,
                boardingPassDetails = details
            )
        }

    class Body(
        @field:XStreamAlias("m:authenticateAndIssueNonExecBoardingPassResponse")
        val response: Response
    )

    class Response(
        @field:XStreamAlias("AuthenticateAndIssueNonExecBoardingPassResponse")
        val result: Result
    )

    class Result(
        @field:XStreamAlias("WSError")
        val error: WsErrorDetails? = null,

        @field:XStreamAlias("MobileBoardingPassDetails")
        val boardingPassDetails: BoardingPassDetails? = null
    )
}
