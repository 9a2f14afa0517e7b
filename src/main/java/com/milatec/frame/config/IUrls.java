/*
 * Supplies server addresses: ApiTool puts the base url in front of relative paths, and
 * UpdateManager posts to the update url.
 */
package com.milatec.frame.config;

public interface IUrls {

    String getBaseUrl();

    String getUpdateUrl();
}
