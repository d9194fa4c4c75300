// Stands in for the Facebook SDK's Graph API response (com.facebook.GraphResponse); only named by the Graph callback's
// signature, since no Graph request is ever made here.
package com.facebook;

public class GraphResponse {
}
