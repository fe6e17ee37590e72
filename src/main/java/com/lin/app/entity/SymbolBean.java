/*
 * Plain data holder for one symbol's listing fields: supply figures, market cap, volume, rank,
 * links, social account ids and status. It has no behaviour beyond getters and setters. Its
 * numeric and flag fields use boxed types (Double, Integer, Long, Boolean), so each stays null
 * until set, and unboxing an unset one throws NullPointerException.
 */
package com.lin.app.entity;

import java.util.List;

/**
 * 虚拟币实体
 */
public class SymbolBean
{

	/**
	 * algorithm
	 */

	public Object algorithm;
	/**
	 * availableSupply
	 */

	public Double availableSupply;
	/**
	 * contractAddress
	 */

	public Object contractAddress;
	/**
	 * details
	 */

	public Object details;
	/**
	 * explorerUrls
	 */

	public String explorerUrls;
	/**
	 * facebookId
	 */

	public String facebookId;
	/**
	 * fiat
	 */

	public Boolean fiat;
	/**
	 * fullname
	 */

	public String fullname;
	/**
	 * githubId
	 */

	public String githubId;
	/**
	 * ignore
	 */

	public Boolean ignore;
	/**
	 * issueDate
	 */

	public String issueDate;
	/**
	 * logoUrl
	 */

	public String logoUrl;
	/**
	 * marketCapUsd
	 */

	public Double marketCapUsd;
	/**
	 * maxSupply
	 */

	public Double maxSupply;
	/**
	 * platforms
	 */

	public List<?> platforms;
	/**
	 * priceStartAt
	 */

	public Long priceStartAt;
	/**
	 * proof
	 */

	public Object proof;
	/**
	 * rank
	 */

	public Integer rank;
	/**
	 * redditId
	 */

	public String redditId;
	/**
	 * slug
	 */

	public String slug;
	/**
	 * status
	 */

	public String status;
	/**
	 * symbol
	 */

	public String symbol;
	/**
	 * telegramId
	 */

	public Object telegramId;
	/**
	 * totalSupply
	 */

	public Double totalSupply;
	/**
	 * twitterId
	 */

	public String twitterId;
	/**
	 * volumeUsd
	 */

	public Double volumeUsd;
	/**
	 * websiteUrl
	 */

	public String websiteUrl;
	/**
	 * whitePaperUrls
	 */

	public String whitePaperUrls;

	public Object getAlgorithm()
	{
		return algorithm;
	}

	/**
	 * availableSupply, maxSupply and totalSupply are separate Doubles; nothing here checks that
	 * available does not exceed total or max.
	 */
	public Double getAvailableSupply()
	{
		return availableSupply;
	}

	/**
	 * contractAddress, algorithm, details, proof and telegramId are typed Object and return
	 * whatever value was stored, so callers need a type check before casting.
	 */
	public Object getContractAddress()
	{
		return contractAddress;
	}

	public Object getDetails()
	{
		return details;
	}

	/**
	 * explorerUrls and whitePaperUrls hold one String each; this class does not split them into
	 * separate links.
	 */
	public String getExplorerUrls()
	{
		return explorerUrls;
	}

	public String getFacebookId()
	{
		return facebookId;
	}

	/**
	 * Returns a Boolean that may be null; using it directly in an if unboxes it and throws when it
	 * is unset.
	 */
	public Boolean getFiat()
	{
		return fiat;
	}

	public String getFullname()
	{
		return fullname;
	}

	public String getGithubId()
	{
		return githubId;
	}

	public Boolean getIgnore()
	{
		return ignore;
	}

	/**
	 * issueDate is kept as an unparsed String in whatever format was stored.
	 */
	public String getIssueDate()
	{
		return issueDate;
	}

	public String getLogoUrl()
	{
		return logoUrl;
	}

	/**
	 * marketCapUsd and volumeUsd are Doubles, so their values carry binary floating-point
	 * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public Double getMarketCapUsd()
	{
		return marketCapUsd;
	}

	public Double getMaxSupply()
	{
		return maxSupply;
	}

	/**
	 * Returns the platforms list typed List<?>, so its elements come back as Object; the list
	 * itself is returned, not a copy.
	 */
	public List<?> getPlatforms()
	{
		return platforms;
	}

	/**
	 * priceStartAt is a boxed Long with no unit defined here.
	 */
	public Long getPriceStartAt()
	{
		return priceStartAt;
	}

	public Object getProof()
	{
		return proof;
	}

	/**
	 * rank is an Integer and may be null; comparing two ranks with == compares references, which
	 * only happens to match for small cached values.
	 */
	public Integer getRank()
	{
		return rank;
	}

	public String getRedditId()
	{
		return redditId;
	}

	public String getSlug()
	{
		return slug;
	}

	public String getStatus()
	{
		return status;
	}

	public String getSymbol()
	{
		return symbol;
	}

	public Object getTelegramId()
	{
		return telegramId;
	}

	public Double getTotalSupply()
	{
		return totalSupply;
	}

	public String getTwitterId()
	{
		return twitterId;
	}

	public Double getVolumeUsd()
	{
		return volumeUsd;
	}

	public String getWebsiteUrl()
	{
		return websiteUrl;
	}

	public String getWhitePaperUrls()
	{
		return whitePaperUrls;
	}

	public void setAlgorithm(Object algorithm)
	{
		this.algorithm = algorithm;
	}

	public void setAvailableSupply(Double availableSupply)
	{
		this.availableSupply = availableSupply;
	}

	public void setContractAddress(Object contractAddress)
	{
		this.contractAddress = contractAddress;
	}

	public void setDetails(Object details)
	{
		this.details = details;
	}

	public void setExplorerUrls(String explorerUrls)
	{
		this.explorerUrls = explorerUrls;
	}

	public void setFacebookId(String facebookId)
	{
		this.facebookId = facebookId;
	}

	public void setFiat(Boolean fiat)
	{
		this.fiat = fiat;
	}

	public void setFullname(String fullname)
	{
		this.fullname = fullname;
	}

	public void setGithubId(String githubId)
	{
		this.githubId = githubId;
	}

	public void setIgnore(Boolean ignore)
	{
		this.ignore = ignore;
	}

	public void setIssueDate(String issueDate)
	{
		this.issueDate = issueDate;
	}

	public void setLogoUrl(String logoUrl)
	{
		this.logoUrl = logoUrl;
	}

	public void setMarketCapUsd(Double marketCapUsd)
	{
		this.marketCapUsd = marketCapUsd;
	}

	public void setMaxSupply(Double maxSupply)
	{
		this.maxSupply = maxSupply;
	}

	/**
	 * Stores the caller's list reference directly.
	 */
	public void setPlatforms(List<?> platforms)
	{
		this.platforms = platforms;
	}

	public void setPriceStartAt(Long priceStartAt)
	{
		this.priceStartAt = priceStartAt;
	}

	public void setProof(Object proof)
	{
		this.proof = proof;
	}

	public void setRank(Integer rank)
	{
		this.rank = rank;
	}

	public void setRedditId(String redditId)
	{
		this.redditId = redditId;
	}

	public void setSlug(String slug)
	{
		this.slug = slug;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * symbol and slug are separate Strings, and neither is trimmed or case-normalised here.
	 */
	public void setSymbol(String symbol)
	{
		this.symbol = symbol;
	}

	public void setTelegramId(Object telegramId)
	{
		this.telegramId = telegramId;
	}

	public void setTotalSupply(Double totalSupply)
	{
		this.totalSupply = totalSupply;
	}

	public void setTwitterId(String twitterId)
	{
		this.twitterId = twitterId;
	}

	public void setVolumeUsd(Double volumeUsd)
	{
		this.volumeUsd = volumeUsd;
	}

	public void setWebsiteUrl(String websiteUrl)
	{
		this.websiteUrl = websiteUrl;
	}

	public void setWhitePaperUrls(String whitePaperUrls)
	{
		this.whitePaperUrls = whitePaperUrls;
	}

}
