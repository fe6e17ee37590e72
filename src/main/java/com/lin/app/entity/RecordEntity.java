/*
 * Serializable model of a list of records. Each record joins an author, a commodity and one
 * commodity SKU with its own id, price, like flag and amounts. Records instances compare and hash
 * by id alone, so collections such as HashSet treat two records with the same id as one item
 * whatever their other fields hold. The nested types hold only data with getters and setters, and
 * several of their fields are typed Object and keep whatever value is assigned.
 */
package com.lin.app.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * records is null until set, and getRecords then returns null, not an empty list.
 */
public class RecordEntity implements Serializable
{

	/**
	 * records
	 */

	public List<Records> records;

	/**
	 * Returns the stored list itself, so changes made through it change this object.
	 */
	public List<Records> getRecords()
	{
		return records;
	}

	/**
	 * Keeps the caller's list reference without copying it, so later edits by the caller show up
	 * here.
	 */
	public void setRecords(List<Records> records)
	{
		this.records = records;
	}

	/**
	 * One record. Its amounts, sale status and like flag are primitives that default to 0 or
	 * false, while id, price and the three nested objects default to null.
	 */
	public static class Records implements Serializable
	{


		/**
		 * amountAvailable
		 */

		public int amountAvailable;
		/**
		 * amountLock
		 */

		public int amountLock;
		/**
		 * author
		 */

		public Author author;
		/**
		 * commodity
		 */

		public Commodity commodity;
		/**
		 * commoditySku
		 */

		public CommoditySku commoditySku;
		/**
		 * id
		 */

		public String id;
		/**
		 * like
		 */

		public boolean like;
		/**
		 * price
		 */

		public String price;
		/**
		 * statusSale
		 */

		public int statusSale;

		/**
		 * amountAvailable and amountLock are separate ints; nothing here ties either one to the
		 * other or to commodity.saleQuantity.
		 */
		public int getAmountAvailable()
		{
			return amountAvailable;
		}

		public int getAmountLock()
		{
			return amountLock;
		}

		/**
		 * Returns the nested Author object itself, which is null if it was never set.
		 */
		public Author getAuthor()
		{
			return author;
		}

		public Commodity getCommodity()
		{
			return commodity;
		}

		public CommoditySku getCommoditySku()
		{
			return commoditySku;
		}

		public String getId()
		{
			return id;
		}

		/**
		 * price is a String, so callers must parse it before doing arithmetic; a non-numeric value
		 * is not rejected here.
		 */
		public String getPrice()
		{
			return price;
		}

		public int getStatusSale()
		{
			return statusSale;
		}

		/**
		 * Follows the JavaBeans is-prefix for a boolean, paired with setLike.
		 */
		public boolean isLike()
		{
			return like;
		}

		public void setAmountAvailable(int amountAvailable)
		{
			this.amountAvailable = amountAvailable;
		}

		public void setAmountLock(int amountLock)
		{
			this.amountLock = amountLock;
		}

		public void setAuthor(Author author)
		{
			this.author = author;
		}

		public void setCommodity(Commodity commodity)
		{
			this.commodity = commodity;
		}

		public void setCommoditySku(CommoditySku commoditySku)
		{
			this.commoditySku = commoditySku;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public void setLike(boolean like)
		{
			this.like = like;
		}

		public void setPrice(String price)
		{
			this.price = price;
		}

		/**
		 * statusSale stores any int with no range check.
		 */
		public void setStatusSale(int statusSale)
		{
			this.statusSale = statusSale;
		}

		/**
		 * Equality looks only at id. Two records with the same id but a different price or author
		 * are equal, and two records whose ids are both null are equal too.
		 */
		@Override
		public boolean equals(Object o)
		{
			// The same reference short-circuits to true without comparing fields.
			if (this == o) return true;
			// Using getClass rather than instanceof means a subclass instance never equals a plain
			// Records, even with the same id.
			if (o == null || getClass() != o.getClass()) return false;
			Records records = (Records) o;
			// Objects.equals handles null ids: null against null is true, and null against a value
			// is false.
			return Objects.equals(id, records.id);
		}

		@Override
		public int hashCode()
		{
			// Hashes id alone to match equals. For example, a null id gives Objects.hash(null) =
			// 31 * 1 + 0 = 31, so every record without an id lands in the same bucket and, being
			// equal, is kept only once in a HashSet.
			return Objects.hash(id);
		}

		/**
		 * Author data attached to a record. level is typed Object, so it holds whatever value was
		 * assigned, and callers must check its type before casting.
		 */
		public static class Author implements Serializable
		{


			/**
			 * cover
			 */

			public String cover;
			/**
			 * description
			 */

			public String description;
			/**
			 * id
			 */

			public String id;
			/**
			 * level
			 */

			public Object level;
			/**
			 * name
			 */

			public String name;
			/**
			 * nickname
			 */

			public String nickname;

			public String getCover()
			{
				return cover;
			}

			public String getDescription()
			{
				return description;
			}

			public String getId()
			{
				return id;
			}

			/**
			 * Returns level as a bare Object; a cast to the wrong type fails with
			 * ClassCastException.
			 */
			public Object getLevel()
			{
				return level;
			}

			public String getName()
			{
				return name;
			}

			public String getNickname()
			{
				return nickname;
			}

			public void setCover(String cover)
			{
				this.cover = cover;
			}

			public void setDescription(String description)
			{
				this.description = description;
			}

			public void setId(String id)
			{
				this.id = id;
			}

			public void setLevel(Object level)
			{
				this.level = level;
			}

			public void setName(String name)
			{
				this.name = name;
			}

			public void setNickname(String nickname)
			{
				this.nickname = nickname;
			}
		}

		/**
		 * Commodity data for a record. gifFirstImageUrl, label, nftId, seller, sharePic and
		 * tradeHash are typed Object, which matters for Java serialization: writing a Records
		 * fails with NotSerializableException if one of them holds a value that is not
		 * Serializable.
		 */
		public static class Commodity implements Serializable
		{


			/**
			 * actualPicture
			 */

			public String actualPicture;
			/**
			 * amountLike
			 */

			public int amountLike;
			/**
			 * amountSku
			 */

			public int amountSku;
			/**
			 * chainContract
			 */

			public String chainContract;
			/**
			 * chainName
			 */

			public String chainName;
			/**
			 * commodityCategoryUuid
			 */

			public String commodityCategoryUuid;
			/**
			 * contractAddress
			 */

			public String contractAddress;
			/**
			 * cover
			 */

			public String cover;
			/**
			 * description
			 */

			public String description;
			/**
			 * gifFirstImageUrl
			 */

			public Object gifFirstImageUrl;
			/**
			 * id
			 */

			public String id;
			/**
			 * label
			 */

			public Object label;
			/**
			 * name
			 */

			public String name;
			/**
			 * nftId
			 */

			public Object nftId;
			/**
			 * price
			 */

			public String price;
			/**
			 * saleQuantity
			 */

			public int saleQuantity;
			/**
			 * seller
			 */

			public Object seller;
			/**
			 * sharePic
			 */

			public Object sharePic;
			/**
			 * statusGive
			 */

			public int statusGive;
			/**
			 * statusNumber
			 */

			public int statusNumber;
			/**
			 * tradeHash
			 */

			public Object tradeHash;
			/**
			 * typeCommodity
			 */

			public int typeCommodity;
			/**
			 * typeFile
			 */

			public int typeFile;
			/**
			 * typeMarket
			 */

			public int typeMarket;

			public String getActualPicture()
			{
				return actualPicture;
			}

			public int getAmountLike()
			{
				return amountLike;
			}

			public int getAmountSku()
			{
				return amountSku;
			}

			public String getChainContract()
			{
				return chainContract;
			}

			public String getChainName()
			{
				return chainName;
			}

			public String getCommodityCategoryUuid()
			{
				return commodityCategoryUuid;
			}

			public String getContractAddress()
			{
				return contractAddress;
			}

			public String getCover()
			{
				return cover;
			}

			public String getDescription()
			{
				return description;
			}

			/**
			 * Unlike actualPicture and cover, which are Strings, this image field is an Object.
			 */
			public Object getGifFirstImageUrl()
			{
				return gifFirstImageUrl;
			}

			public String getId()
			{
				return id;
			}

			public Object getLabel()
			{
				return label;
			}

			public String getName()
			{
				return name;
			}

			public Object getNftId()
			{
				return nftId;
			}

			/**
			 * This price is separate from Records.price; nothing keeps the two in agreement.
			 */
			public String getPrice()
			{
				return price;
			}

			/**
			 * saleQuantity, amountLike and amountSku are ints that stay 0 when not set.
			 */
			public int getSaleQuantity()
			{
				return saleQuantity;
			}

			public Object getSeller()
			{
				return seller;
			}

			public Object getSharePic()
			{
				return sharePic;
			}

			public int getStatusGive()
			{
				return statusGive;
			}

			public int getStatusNumber()
			{
				return statusNumber;
			}

			public Object getTradeHash()
			{
				return tradeHash;
			}

			/**
			 * typeCommodity, typeFile and typeMarket are plain ints; their allowed values are not
			 * defined or checked in this class.
			 */
			public int getTypeCommodity()
			{
				return typeCommodity;
			}

			public int getTypeFile()
			{
				return typeFile;
			}

			public int getTypeMarket()
			{
				return typeMarket;
			}

			public void setActualPicture(String actualPicture)
			{
				this.actualPicture = actualPicture;
			}

			public void setAmountLike(int amountLike)
			{
				this.amountLike = amountLike;
			}

			public void setAmountSku(int amountSku)
			{
				this.amountSku = amountSku;
			}

			public void setChainContract(String chainContract)
			{
				this.chainContract = chainContract;
			}

			public void setChainName(String chainName)
			{
				this.chainName = chainName;
			}

			public void setCommodityCategoryUuid(String commodityCategoryUuid)
			{
				this.commodityCategoryUuid = commodityCategoryUuid;
			}

			public void setContractAddress(String contractAddress)
			{
				this.contractAddress = contractAddress;
			}

			public void setCover(String cover)
			{
				this.cover = cover;
			}

			public void setDescription(String description)
			{
				this.description = description;
			}

			public void setGifFirstImageUrl(Object gifFirstImageUrl)
			{
				this.gifFirstImageUrl = gifFirstImageUrl;
			}

			public void setId(String id)
			{
				this.id = id;
			}

			public void setLabel(Object label)
			{
				this.label = label;
			}

			public void setName(String name)
			{
				this.name = name;
			}

			public void setNftId(Object nftId)
			{
				this.nftId = nftId;
			}

			public void setPrice(String price)
			{
				this.price = price;
			}

			public void setSaleQuantity(int saleQuantity)
			{
				this.saleQuantity = saleQuantity;
			}

			public void setSeller(Object seller)
			{
				this.seller = seller;
			}

			public void setSharePic(Object sharePic)
			{
				this.sharePic = sharePic;
			}

			public void setStatusGive(int statusGive)
			{
				this.statusGive = statusGive;
			}

			public void setStatusNumber(int statusNumber)
			{
				this.statusNumber = statusNumber;
			}

			public void setTradeHash(Object tradeHash)
			{
				this.tradeHash = tradeHash;
			}

			public void setTypeCommodity(int typeCommodity)
			{
				this.typeCommodity = typeCommodity;
			}

			public void setTypeFile(int typeFile)
			{
				this.typeFile = typeFile;
			}

			public void setTypeMarket(int typeMarket)
			{
				this.typeMarket = typeMarket;
			}
		}

		/**
		 * One SKU of a commodity. Compared with Commodity, actualPicture and cover are typed
		 * Object here rather than String, and nftId is a String rather than an Object, so code
		 * that copies between the two must convert.
		 */
		public static class CommoditySku implements Serializable
		{


			/**
			 * actualPicture
			 */

			public Object actualPicture;
			/**
			 * amountLike
			 */

			public int amountLike;
			/**
			 * amountNumber
			 */

			public Object amountNumber;
			/**
			 * chainContract
			 */

			public String chainContract;
			/**
			 * chainName
			 */

			public String chainName;
			/**
			 * commodityId
			 */

			public String commodityId;
			/**
			 * contractAddress
			 */

			public String contractAddress;
			/**
			 * cover
			 */

			public Object cover;
			/**
			 * dataJson
			 */

			public Object dataJson;
			/**
			 * id
			 */

			public String id;
			/**
			 * name
			 */

			public String name;
			/**
			 * nftId
			 */

			public String nftId;
			/**
			 * number
			 */

			public int number;

			public Object getActualPicture()
			{
				return actualPicture;
			}

			public int getAmountLike()
			{
				return amountLike;
			}

			/**
			 * amountNumber is an Object while number is an int that defaults to 0; the two are
			 * stored independently.
			 */
			public Object getAmountNumber()
			{
				return amountNumber;
			}

			public String getChainContract()
			{
				return chainContract;
			}

			public String getChainName()
			{
				return chainName;
			}

			/**
			 * commodityId is a plain String; no link to Commodity.id is checked here.
			 */
			public String getCommodityId()
			{
				return commodityId;
			}

			public String getContractAddress()
			{
				return contractAddress;
			}

			public Object getCover()
			{
				return cover;
			}

			/**
			 * dataJson is held as an unparsed Object; this class never reads into it.
			 */
			public Object getDataJson()
			{
				return dataJson;
			}

			public String getId()
			{
				return id;
			}

			public String getName()
			{
				return name;
			}

			public String getNftId()
			{
				return nftId;
			}

			public int getNumber()
			{
				return number;
			}

			public void setActualPicture(Object actualPicture)
			{
				this.actualPicture = actualPicture;
			}

			public void setAmountLike(int amountLike)
			{
				this.amountLike = amountLike;
			}

			public void setAmountNumber(Object amountNumber)
			{
				this.amountNumber = amountNumber;
			}

			public void setChainContract(String chainContract)
			{
				this.chainContract = chainContract;
			}

			public void setChainName(String chainName)
			{
				this.chainName = chainName;
			}

			public void setCommodityId(String commodityId)
			{
				this.commodityId = commodityId;
			}

			public void setContractAddress(String contractAddress)
			{
				this.contractAddress = contractAddress;
			}

			public void setCover(Object cover)
			{
				this.cover = cover;
			}

			public void setDataJson(Object dataJson)
			{
				this.dataJson = dataJson;
			}

			public void setId(String id)
			{
				this.id = id;
			}

			public void setName(String name)
			{
				this.name = name;
			}

			public void setNftId(String nftId)
			{
				this.nftId = nftId;
			}

			public void setNumber(int number)
			{
				this.number = number;
			}
		}
	}
}
