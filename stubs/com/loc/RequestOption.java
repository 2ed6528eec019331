// Stand-in for the request options type inside the AMap location SDK (com.loc): not the vendor's
// code. The project only passes it through to its request classes and reads nothing from it.
package com.loc;

public class RequestOption {
}
