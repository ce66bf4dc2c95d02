/*
 * Pins the mapping from region codes 1 to 4 (spinner position plus one in MainActivity) to
 * endpoint paths, and checks that code 5 yields an empty string.
 */
package com.mimevo.vehicleverfication.endpoints;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EndpointResolverTest {
    @Test
    public void eachRegionCodeHasItsEndpointAndAnUnknownOneNone() {
        assertEquals("api/getisb", EndpointResolver.getEndpoint(1));
        assertEquals("api/getpunjab", EndpointResolver.getEndpoint(2));
        assertEquals("api/getsindh", EndpointResolver.getEndpoint(3));
        assertEquals("api/getKPK", EndpointResolver.getEndpoint(4));
        assertEquals("", EndpointResolver.getEndpoint(5));
    }
}
