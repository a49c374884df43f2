// Stand-in for the payment SDK's web step (the Datatrans SDK, which no registry serves): the page
// a payment method opens in the SDK's web view.
package unnamed

class WebProcess(val url: String)
